package ixravio.composedlpo.resources.cursor;

/**
 * Interface to encapsulate constants to access the cursor resource file.
 */
public interface CursorConstants
{
}
