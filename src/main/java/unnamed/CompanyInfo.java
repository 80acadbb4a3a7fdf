package unnamed;

/** The signed-in user as the sign-in service reports it (despite the name, not a firm). */
public final class CompanyInfo {
    public String code;
    public String id;
    public String name;
    public String token;
    public String uid;
}
