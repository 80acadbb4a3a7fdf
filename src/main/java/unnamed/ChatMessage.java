package unnamed;

/**
 * One line of the assistant chat: who wrote it ("kullanici" or the assistant), its text, and for
 * an assistant reply what was sent to the assistant (null otherwise).
 */
public final class ChatMessage {
    public final String role;
    public final String text;
    public final java.util.Map sentInfo;

    public ChatMessage(String role, String text, java.util.Map sentInfo) {
        this.role = role;
        this.text = text;
        this.sentInfo = sentInfo;
    }
}
