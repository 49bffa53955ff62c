package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the desugar runtime's helper that the compiled code calls to print a stack trace.
 */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
