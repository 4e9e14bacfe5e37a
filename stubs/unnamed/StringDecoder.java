// Stand-in for the app's string-hiding helper, which no registry serves: it decodes nothing and returns its argument as given.
package unnamed;

public final class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
