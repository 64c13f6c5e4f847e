/*
 * Replacer fixed to String, so a lambda can take text and return text.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.replacer;

@FunctionalInterface
public interface StringReplacer extends Replacer<String> {

}
