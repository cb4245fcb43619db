/*
 * Holds two mutable static server base URLs, a primary and a backup.
 */
package app.config;

public class ServerUrls {
    public static String primaryUrl = "http://t-nav.example/";
    public static String backupUrl = "http://nav.example/";
}
