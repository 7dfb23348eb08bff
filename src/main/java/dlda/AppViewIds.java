/*
 * Holds view ids as compile-time int constants, which the compiler copies into every class that
 * reads them.
 */
package dlda;

/**
 * View id constants.
 */
public final class AppViewIds
{
    /**
     * All twelve values are distinct, spanning 2131558401 to 2131558421, so no two fields are
     * equal.
     */
    public static final int viewIdAgvf = 2131558409;
    public static final int viewIdBlyd = 2131558410;
    public static final int viewIdBolw = 2131558413;
    public static final int viewIdCtqu = 2131558421;
    public static final int viewIdDlda = 2131558415;
    public static final int viewIdDpnf = 2131558408;
    public static final int viewIdEhug = 2131558412;
    public static final int viewIdFroz = 2131558401;
    public static final int viewIdGqpd = 2131558417;
    public static final int viewIdJhfj = 2131558411;
    public static final int viewIdThhv = 2131558416;
    public static final int viewIdYful = 2131558414;
}
