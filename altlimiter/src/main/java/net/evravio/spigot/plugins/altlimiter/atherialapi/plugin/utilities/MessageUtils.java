package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Utility method class to make messaging command senders easier
 */
public class MessageUtils {

    /**
     * Converts String to colour code
     * @param string string
     * @return converted string
     */
    public static String colorize(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Messages the sender a message
     * @param sender command sender
     * @param message message
     */
    public static void message(CommandSender sender, String message) {
        sender.sendMessage(message);
    }

    /**
     * Messages the sender multiple messages
     * @param sender command sender
     * @param messages messages
     */
    public static void messages(CommandSender sender, String... messages) {
        Arrays.stream(messages).forEach(message -> message(sender, message));
    }

    /**
     * Messages the sender multiple messages
     * @param sender command sender
     * @param messages messages
     */
    public static void messages(CommandSender sender, List<String> messages) {
        messages.forEach(message -> message(sender, message));
    }

    /**
     * Messages the sender a message
     * @param senders command senders
     * @param message message
     */
    public static void message(CommandSender[] senders, String message) {
        Arrays.stream(senders).forEach(sender -> message(sender, message));
    }

    /**
     * Messages the sender multiple messages
     * @param senders command senders
     * @param messages messages
     */
    public static void messages(CommandSender[] senders, String... messages) {
        Arrays.stream(senders).forEach(sender -> messages(sender, messages));
    }

    /**
     * Messages the sender multiple messages
     * @param senders command senders
     * @param messages messages
     */
    public static void messages(CommandSender[] senders, List<String> messages) {
        Arrays.stream(senders).forEach(sender -> messages(sender, messages));
    }

    /**
     * Messages the sender a message
     * @param senders command senders
     * @param message message
     */
    public static void message(List<CommandSender> senders, String message) {
        senders.forEach(sender -> message(sender, message));
    }

    /**
     * Messages the sender multiple messages
     * @param senders command senders
     * @param messages messages
     */
    public static void messages(List<CommandSender> senders, String... messages) {
        senders.forEach(sender -> messages(sender, messages));
    }

    /**
     * Messages the sender multiple messages
     * @param senders command senders
     * @param messages messages
     */
    public static void messages(List<CommandSender> senders, List<String> messages) {
        senders.forEach(sender -> messages(sender, messages));
    }
}
