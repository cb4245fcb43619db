package upload;

/**
 * Outcome of one activation upload: success when the server answered code 0; retCode is the
 * server's code, errorCode the HTTP code (-1 when none came back).
 */
public class ActiveResult {
    public boolean success;
    public int retCode;
    public int errorCode;

    @Override
    public String toString() {
        return "ActiveResult{success=" + success + ", retCode=" + retCode + ", errorCode=" + errorCode + '}';
    }
}
