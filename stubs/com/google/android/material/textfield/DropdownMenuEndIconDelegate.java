// Stand-in for the Material Components text field's dropdown end-icon delegate: only the members this project calls.
package com.google.android.material.textfield;

public abstract class DropdownMenuEndIconDelegate {
    public boolean dropdownPopupDirty;
    public long dropdownPopupActivatedAt;

    public abstract void showHideDropdown();
}
