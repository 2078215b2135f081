/*
 * Project exception that also carries the file interpreter provider involved when creating a
 * project element. The shorter constructors all delegate to the three-argument one with null for
 * each missing part.
 */
package ixravio.impl.project.error;

import ixravio.base.io.IFileInterpreterProvider;

public class CreateProjectElementException extends ProjectException
{
    /**
     * Stays null if a constructor is given null.
     */
    private IFileInterpreterProvider fileTypeProvider_ = null;


    public CreateProjectElementException(final IFileInterpreterProvider fileTypeProvider) {
        this(fileTypeProvider, null, null);
    }


    /**
     * Message and cause go to ProjectException, and the provider is stored here.
     */
    public CreateProjectElementException(final IFileInterpreterProvider fileTypeProvider,
            final String message, final Throwable thrown) {
        super(message, thrown);
        fileTypeProvider_ = fileTypeProvider;
    }


    public CreateProjectElementException(final IFileInterpreterProvider fileTypeProvider,
            final String message) {
        this(fileTypeProvider, message, null);
    }


    public CreateProjectElementException(final IFileInterpreterProvider fileTypeProvider,
            final Throwable thrown) {
        this(fileTypeProvider, null, thrown);
    }


    /**
     * Returns the provider exactly as given, which may be null.
     */
    public IFileInterpreterProvider getFileTypeProvider() {
        return fileTypeProvider_;
    }

}
