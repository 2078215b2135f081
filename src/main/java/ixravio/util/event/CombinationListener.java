package ixravio.util.event;

import java.util.List;

/**
 * Listeners for observing combinations.
 *
 * @param <TYPE> The type to observe modification for.
 */
public interface CombinationListener<TYPE> {
    /** Some method call combinations have happened.
     * @param updateParameters List of the parameters of the methods called.
     */
    void combination(List<TYPE> updateParameters);
}
