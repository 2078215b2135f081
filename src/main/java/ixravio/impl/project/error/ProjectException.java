package ixravio.impl.project.error;

import ixravio.base.error.IxraVioException;

/**
 * A common exception defined for the project plug-in
 */
public class ProjectException extends IxraVioException
{

    /**
     * Base type for project plug-in errors; the constructors pass straight to IxraVioException.
     */
    public ProjectException() {
        super();
    }


    public ProjectException(final String message, final Throwable throwable) {
        super(message, throwable);
    }


    public ProjectException(final String message) {
        super(message);
    }


    public ProjectException(final Throwable throwable) {
        super(throwable);
    }

}
