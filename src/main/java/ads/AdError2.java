/*
 * Carries a failure's message and code from a unit to its listener.
 */
package ads;

public class AdError2 {

    public String message = "";
    public int code = 0;

    public AdError2(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
