/*
 * Relative resource keys, without file extension, for the function and event cursors and the AND,
 * OR and XOR connector cursors.
 */
package ixravio.epc.resources.cursor;

public interface CursorConstants {
    public String CURSOR_DEFAULT_FUNCTION = "cursor/defaultFunction";
    public String CURSOR_DEFAULT_EVENT = "cursor/defaultEvent";
    public String CURSOR_DEFAULT_CONNECTOR_AND= "cursor/defaultConnectorAnd";
    public String CURSOR_DEFAULT_CONNECTOR_OR= "cursor/defaultConnectorOr";
    public String CURSOR_DEFAULT_CONNECTOR_XOR= "cursor/defaultConnectorXOR";
}
