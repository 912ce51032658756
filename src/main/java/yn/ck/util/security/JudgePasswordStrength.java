package yn.ck.util.security;

public class JudgePasswordStrength {
    /**
     * Shared static state, holding the last result; judgeInput is synchronized, so each caller
     * gets its own password's strength.
     */
    public static String pwdlevel = null;

    public static synchronized String judgeInput(String st) {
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
