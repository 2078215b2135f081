package ixravio.util;

import java.awt.Font;

/**
 * Any component can implement this interface to be used in the <code>Renamer</code> class.
 */
public interface Renameable {

    /**
     * Specifies if the object is multi lined.
     * @return True if it is multi lined, false if not.
     */
    public boolean isMultiLine();

    /**
     * Called whenever the inputfield loses focus or when enter is pressed. The method should
     * return true if the passed string could be set as a new name and false if not.
     * @param string
     *               New name.
     * @return True if the name is valid and false if not.
     */
    public boolean isValidName(String string);

    /**
     * Method that returns the font that should be set in the input field.
     * @return Font of the component
     */
    public Font getFont();

    /**
     * Gets the name of the instance. The method should not return null.
     * @return The name of the instance.
     */
    public String getName();

    /**
     * Sets the name of the instance.
     * @param name
     *             New name.
     */
    public void setName(String name);
}
