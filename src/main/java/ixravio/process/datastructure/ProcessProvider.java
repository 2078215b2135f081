package ixravio.process.datastructure;

/**
 * The <code>ProcessProvider</code> is the base interface for the providers in the
 * process.
 * 
 */
public interface ProcessProvider {
}
