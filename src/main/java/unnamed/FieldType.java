package unnamed;

/** The input kind of a FormDialog text field; SAYI is a number field. */
public enum FieldType {
    SAYI
}
