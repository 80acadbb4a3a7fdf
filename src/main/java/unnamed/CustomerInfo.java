package unnamed;

/**
 * A customer found by phone or name for an order form: name, phone and address, and the texts
 * ChannelListLoader shows (displayText in the first field, extraText in the second, matchText to
 * tell whether the typed text still names this customer).
 */
public class CustomerInfo {
    public String name;
    public String phone;
    public String address;
    public String displayText;
    public String extraText;
    public String matchText;
}
