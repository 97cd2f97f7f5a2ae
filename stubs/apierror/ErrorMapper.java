// Stand-in for the Play services library's API error mapper; no member is called, it is only null-checked.
package apierror;

public final class ErrorMapper {
}
