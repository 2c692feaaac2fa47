package config;

/**
 * Only declares Item, a nested type with no fields of its own.
 */
public class ContentModel {

    public static class Item {
    }
}
