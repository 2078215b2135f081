/*
 * Checked exception that keeps a class name apart from its message text, so getClassname can
 * return that name.
 */
package ixravio.base.error;

public class IxraVioExtensionException extends IxraVioException {

    private String classname_;

    /**
     * @param message
     * @param classname
     */
    public IxraVioExtensionException(String message, String classname) {
        super(message);
        classname_ = classname;
    }

    public String getClassname() {
        return classname_;
    }
}
