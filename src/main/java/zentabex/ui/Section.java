/*
 * Holds one titled, collapsible block of text, with equality based on its title, content and
 * expanded flag.
 */
package zentabex.ui;

import kotlin.jvm.internal.Intrinsics;

public final class Section {

    public final String content;

    /**
     * This is the only mutable field; because equals and hashCode include it, changing it on a
     * Section held in a HashSet or used as a map key changes its hash.
     */
    public boolean expanded;

    public final String title;

    public Section(String str, String str2) {
        this.title = str;
        this.content = str2;
        this.expanded = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section o1 = (Section) obj;
        return Intrinsics.areEqual(this.title, o1.title) && Intrinsics.areEqual(this.content, o1.content) && this.expanded == o1.expanded;
    }

    @Override
    public final int hashCode() {
        // Works out title.hashCode()*961 + content.hashCode()*31 + Boolean.hashCode(expanded);
        // title and content must be non-null here.
        return Boolean.hashCode(this.expanded) + (this.content.hashCode() + this.title.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Section(title=" + this.title + ", content=" + this.content + ", isExpanded=" + this.expanded + ")";
    }
}
