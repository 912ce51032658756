/*
 * Checked exception base that carries a message plus a separate error identifier string, which
 * callers can read or replace later.
 */
package yn.ck.util.exception;

/**
 * 平台抛出的异常的基类
 * 
 */
public class MyException extends Exception {
    private String errorIdentity;

    public String getErrorIdentity() {
        return errorIdentity;
    }

    public void setErrorIdentity(String errorIdentity) {
        this.errorIdentity = errorIdentity;
    }

    public MyException(String mess, String errorId) {
        super(mess);
        this.errorIdentity = errorId;
    }

}
