package yn.ck.util.security;

public class JudgePasswordStrength {
    /**
     * Shared static state, so concurrent callers can overwrite each other's result between the
     * assignment and the return.
     */
    public static String pwdlevel = null;

    public static String judgeInput(String st) {
        // Checks run from weakest to strongest, so the first match wins; an empty string matches
        // digits only and ranks lowest.
        if (st.matches("\\d*")) {

            pwdlevel = "lowest";
        }

        else if (st.matches("[a-z0-9]*")) {

            pwdlevel = "Middle";
        }

        else if (st.matches("[a-zA-Z0-9]*")) {

            pwdlevel = "high";
        }

        else
            pwdlevel = "highest";

        return pwdlevel;
    }
}
