package ixravio.base.io.event;

/**
* Interface for listeners to FileInterpreter
*/

public interface IFileInterpreterListener{
    /**
    * Called, when the file is saved
    * @param evt Description of the event
    */

    public void fileSaved(IFileIOEvent evt);

    /**
    * Called, when the file is loaded
    * @param evt Description of the event
    */

    public void fileLoaded(IFileIOEvent evt);
}
