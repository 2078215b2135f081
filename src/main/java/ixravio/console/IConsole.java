package ixravio.console;

/**
 * Marker interface for consoles that show the output of a job, e.g. the LoggerConsole.
 */
public interface IConsole {
}
