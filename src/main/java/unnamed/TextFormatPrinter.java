/*
 * Renders a message object as indented readable text by reflecting over its declared methods.
 * printMessage pairs getters with setters and has-methods to decide which fields exist and which
 * are set, then hands each value to printField in getter-name order. printField expands lists and
 * maps into repeated entries, converts names to snake_case, quotes and escapes strings and byte
 * chunks, and recurses into nested messages and map entries two spaces deeper. Extensions and
 * unknown fields stored on the message are printed after the regular fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
   /**
    * A shared run of 80 spaces that appendIndent copies from, so indentation is appended without
    * building a new string.
    */
   public static final char[] spaces = new char[80];

   static {
      Arrays.fill(spaces, ' ');
   }

   public static void printField(StringBuilder builder, int indent, String name, Object field) {
      // A list prints each element as its own line under the same name, so three values give three
      // lines and an empty list prints nothing.
      if (field instanceof List) {
         Iterator elements = ((List)field).iterator();

         while(elements.hasNext()) {
            Object element = elements.next();
            printField(builder, indent, name, element);
         }
      } else if (field instanceof Map) {
         // Each map entry is printed as a separate Entry value, which the Entry branch below turns
         // into a block with key and value.
         Iterator entries = ((Map)field).entrySet().iterator();

         while(entries.hasNext()) {
            Entry entry = (Entry)entries.next();
            printField(builder, indent, name, entry);
         }
      } else {
         // Every printed field starts on a new line, so the text begins with a newline rather than
         // ending with one.
         builder.append('\n');
         appendIndent(indent, builder);
         // Converts camelCase names to snake_case
         if (!name.isEmpty()) {
            StringBuilder strippedName = new StringBuilder();
            strippedName.append(Character.toLowerCase(name.charAt(0)));

            for(int index = 1; index < name.length(); ++index) {
               char ch = name.charAt(index);
               if (Character.isUpperCase(ch)) {
                  strippedName.append("_");
               }

               strippedName.append(Character.toLowerCase(ch));
            }

            name = strippedName.toString();
         }

         builder.append(name);
         if (field instanceof String) {
            builder.append(": \"");
            // Strings are encoded as UTF-8 bytes and passed through the same escaping as byte
            // chunks.
            builder.append(TextEscaper.escapeBytes(new LiteralByteChunk(((String)field).getBytes(InternalCharsets.UTF_8))));
            builder.append('"');
         } else if (field instanceof ByteChunk) {
            builder.append(": \"");
            builder.append(TextEscaper.escapeBytes((ByteChunk)field));
            builder.append('"');
         } else if (field instanceof LiteMessage) {
            builder.append(" {");
            // Nested messages print their fields two spaces deeper, and the closing brace goes
            // back to the parent indent.
            printMessage((LiteMessage)field, builder, indent + 2);
            builder.append("\n");
            appendIndent(indent, builder);
            builder.append("}");
         } else if (field instanceof Entry) {
            builder.append(" {");
            Entry entry = (Entry)field;
            int entryIndent = indent + 2;
            printField(builder, entryIndent, "key", entry.getKey());
            printField(builder, entryIndent, "value", entry.getValue());
            builder.append("\n");
            appendIndent(indent, builder);
            builder.append("}");
         } else {
            builder.append(": ");
            builder.append(field);
         }
      }
   }

   public static void appendIndent(int indent, StringBuilder builder) {
      while(indent > 0) {
         // At most 80 spaces are copied per step, so an indent of 170 is written as 80, 80 and 10.
         int blocksNeeded = indent <= 80 ? indent : 80;
         builder.append(spaces, 0, blocksNeeded);
         indent -= blocksNeeded;
      }

   }

   /**
    * getters is a TreeMap, so fields print in getter-name order, with getAge before getName
    * whatever their declaration order.
    */
   public static void printMessage(LiteMessage message, StringBuilder builder, int indent) {
      HashSet setters = new HashSet();
      HashMap hasMethods = new HashMap();
      TreeMap getters = new TreeMap();
      Method[] methods = message.getClass().getDeclaredMethods();

      for(Method method : methods) {
         // Static methods and names shorter than three letters are ignored. Set methods are
         // collected by name only, while has and get methods must be public and take no arguments.
         if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
            if (method.getName().startsWith("set")) {
               setters.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
               if (method.getName().startsWith("has")) {
                  hasMethods.put(method.getName(), method);
               } else if (method.getName().startsWith("get")) {
                  getters.put(method.getName(), method);
               }
            }
         }
      }

      for(Object item : getters.entrySet()) {
         Entry entry = (Entry)item;
         String name = ((String)entry.getKey()).substring(3);
         // A getter such as getItemsList returning List prints as repeated items fields;
         // OrBuilderList getters and a bare getList are kept out of this path.
         if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
            Method listGetter = (Method)entry.getValue();
            if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
               printField(builder, indent, name.substring(0, name.length() - 4), LiteMessage.invokeQuietly(listGetter, message));
               continue;
            }
         }

         if (name.endsWith("Map") && !name.equals("Map")) {
            Method mapGetter = (Method)entry.getValue();
            // Map getters are used only when they return Map, are public and are not marked
            // Deprecated, so getTagsMap prints its entries under tags.
            if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
               printField(builder, indent, name.substring(0, name.length() - 3), LiteMessage.invokeQuietly(mapGetter, message));
               continue;
            }
         }

         // Only getters with a matching setter count as fields, and a FooBytes getter is skipped
         // when getFoo exists, so that field is not printed twice.
         if (setters.contains("set".concat(name)) && (!name.endsWith("Bytes") || !getters.containsKey("get".concat(name.substring(0, name.length() - 5))))) {
            Method getter = (Method)entry.getValue();
            Method hasMethod = (Method)hasMethods.get("has".concat(name));
            if (getter != null) {
               Object value = LiteMessage.invokeQuietly(getter, message);
               // Without a has-method, default values are skipped
               if (hasMethod == null) {
                  if (value instanceof Boolean) {
                     if (!((Boolean)value).booleanValue()) {
                        continue;
                     }
                  } else if (value instanceof Integer) {
                     if (((Integer)value).intValue() == 0) {
                        continue;
                     }
                  } else if (value instanceof Float) {
                     // Floats and doubles are compared by raw bits, so only +0.0 is skipped while
                     // -0.0 is printed.
                     if (Float.floatToRawIntBits(((Float)value).floatValue()) == 0) {
                        continue;
                     }
                  } else if (value instanceof Double) {
                     if (Double.doubleToRawLongBits(((Double)value).doubleValue()) == 0L) {
                        continue;
                     }
                  } else if (value instanceof String) {
                     if (value.equals("")) {
                        continue;
                     }
                  } else if (value instanceof ByteChunk) {
                     if (value.equals(ByteChunk.EMPTY)) {
                        continue;
                     }
                  } else if (value instanceof BaseMessage) {
                     // A nested message is skipped when it is the very instance returned by its
                     // own dispatch(6, null); the comparison is by reference, not equality.
                     if (value == (LiteMessage)((LiteMessage)value).dispatch(6, null)) {
                        continue;
                     }
                  } else if (value instanceof Enum && ((Enum)value).ordinal() == 0) {
                     continue;
                  }
               } else if (!((Boolean)LiteMessage.invokeQuietly(hasMethod, message)).booleanValue()) {
                  continue;
               }

               printField(builder, indent, name, value);
            }
         }
      }

      // Extensions are printed after all regular fields, one entry each, under a fixed bracketed
      // label instead of a name.
      if (message instanceof ExtendableLiteMessage) {
         Iterator iterator = ((ExtendableLiteMessage)message).extensions.iterator();

         while(true) {
            ExtensionIterator extensionIterator = (ExtensionIterator)iterator;
            if (!extensionIterator.hasNext()) {
               break;
            }

            Entry extension = (Entry)extensionIterator.next();
            ExtensionDescriptor descriptor = (ExtensionDescriptor)extension.getKey();
            printField(builder, indent, "[32149011]", extension.getValue());
         }
      }

      UnknownFieldStore unknownFields = message.unknownFields;
      if (unknownFields != null) {
         // Each unknown field is named by its stored tag shifted right by three bits, so tag 42
         // prints as field 5.
         for(int i = 0; i < unknownFields.count; ++i) {
            printField(builder, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
         }
      }

   }
}
