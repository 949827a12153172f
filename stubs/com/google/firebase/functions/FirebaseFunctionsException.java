// Stand-in: com.google.firebase.functions.FirebaseFunctionsException (a failed callable: an error the function
// answered, or UNAVAILABLE when the server cannot be reached). Only the codes the stand-ins use.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    public enum Code {
        INVALID_ARGUMENT,
        NOT_FOUND,
        INTERNAL,
        UNAVAILABLE
    }

    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        this(message, code, details, null);
    }

    public FirebaseFunctionsException(String message, Code code, Object details, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
