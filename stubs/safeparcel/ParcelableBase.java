// Stand-in for the Play services library's safe-parcelable base class under its second name; the same as base.BaseParcelable.
package safeparcel;

public abstract class ParcelableBase extends base.BaseParcelable {}
