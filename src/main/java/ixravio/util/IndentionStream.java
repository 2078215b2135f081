/*
 * Prints lines to a PrintStream, each preceded by a shared run of tab characters; indent and
 * unindent grow or shrink that prefix, which println writes before every line.
 */
package ixravio.util;

import java.io.PrintStream;

/**
 * Class to have PrintStream with indentions for pretty-printing e.g. of code.
 */
public class IndentionStream {
    private PrintStream stream_;
    private StringBuffer indention_;

    public IndentionStream(PrintStream stream) {
        stream_ = stream;
        indention_ = new StringBuffer();
    }

    public void indent() {
        indent(1);
    }

    public void unindent() {
        unindent(1);
    }

    public void indent(int indentation) {
        indention_.ensureCapacity(indention_.length() + indentation);

        for (int i = 0; i < indentation; i++) {
            indention_.append('\t');
        }
    }

    public void unindent(int unindentation) {
        // Clamping to the current length turns an over-large unindent, such as 5 from 2 tabs, into
        // removing all tabs instead of throwing.
        unindentation = Math.min(indention_.length(), unindentation);
        indention_.delete(0, unindentation);
    }

    public void println(String string) {
        stream_.print(indention_);
        stream_.println(string);
    }
}
