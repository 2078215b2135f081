package ixravio.base.io;

/**
 * Interface to lock a file exclusively while writing to the file, if required,
 * and releasing it when no longer needed to be locked.
 */

public interface IFileLocker{
}
