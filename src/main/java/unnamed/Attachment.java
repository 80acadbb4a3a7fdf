package unnamed;

/**
 * A file waiting to go with the next assistant message: its kind (resim, pdf or metin), file name,
 * media type (images only) and data (Base64 for binary files, plain text otherwise).
 */
public final class Attachment {
    public final String kind;
    public final String name;
    public final String mediaType;
    public final String data;

    public Attachment(String kind, String name, String mediaType, String data) {
        this.kind = kind;
        this.name = name;
        this.mediaType = mediaType;
        this.data = data;
    }
}
