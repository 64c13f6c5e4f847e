/*
 * Narrows DoubleReplacer so that the output being replaced is a String.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.replacer;

@FunctionalInterface
public interface DoubleStringReplacer<E> extends DoubleReplacer<String, E>  {
}
