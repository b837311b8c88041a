package cn.sollenia.base.exception;

/**
 * The error a request ends with: the server's msg when code != 1, or the network error's message.
 */
public class ResponseException extends Exception {
    private final String errorMessage;

    public ResponseException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
