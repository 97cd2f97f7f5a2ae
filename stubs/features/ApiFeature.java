// Stand-in for the Play services library's API feature descriptor; used only as an array type here.
package features;

public final class ApiFeature {
}
