/*
 * Value holder for one chat message: a rol, a metin text and an optional raw Map gonderilen.
 * equals accepts nulls in every field, but hashCode calls rol.hashCode(), so rol must be non-null;
 * a null gonderilen hashes as 0.
 */
package unnamed;

import java.util.Map;

public final class ChatMessage {
    public final String rol;
    public final String metin;
    public final Map gonderilen;

    public ChatMessage(String rol, String metin, Map gonderilen) {
        this.rol = rol;
        this.metin = metin;
        this.gonderilen = gonderilen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage other = (ChatMessage) obj;
        if (!ObjectUtils.areEqual(this.rol, other.rol)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.metin, other.metin)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.gonderilen, other.gonderilen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // rol is combined with metin through combineHash; the map's hash is added last.
        int hash = ExceptionFactory.combineHash(this.rol.hashCode() * 31, 31, this.metin);
        Map map = this.gonderilen;
        return hash + (map == null ? 0 : map.hashCode());
    }

    @Override
    public final String toString() {
        return "Mesaj(rol=" + this.rol + ", metin=" + this.metin + ", gonderilen=" + this.gonderilen + ')';
    }
}
