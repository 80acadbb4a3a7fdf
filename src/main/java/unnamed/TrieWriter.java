/*
 * Serializes a sorted range of keys and their matching values into a tg buffer as a trie of int
 * entries, one node per call. writeTrie writes a branch node when the first and last keys differ
 * at byteIndex and a prefix node otherwise, builds child nodes in a separate tg and appends it
 * with out.D after the node, so computed child positions line up.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TrieWriter {
   // Writes the keys in [start, end) as int nodes; a negative int points to a child node.
   public static void writeTrie(long nodeOffset, tg out, int byteIndex, ArrayList keys, int start, int end, ArrayList values) {
      if (start < end) {
         int index = start;

         while (index < end) {
            // Every key in the range needs c() of at least byteIndex; the first that fails stops
            // the whole write through CompletionCallback.fail.
            if (((yg)keys.get(index)).c() >= byteIndex) {
               ++index;
            } else {
               CompletionCallback.fail("Failed requirement.");
               return;
            }
         }

         yg firstKey = (yg)keys.get(start);
         yg lastKey = (yg)keys.get(end - 1);
         int prefixValue;
         // A key whose c() equals byteIndex ends here: its value becomes prefixValue and the range
         // starts one later; otherwise -1 marks no value.
         if (byteIndex == firstKey.c()) {
            prefixValue = ((Number)values.get(start)).intValue();
            firstKey = (yg)keys.get(start + 1);
            start = start + 1;
         } else {
            prefixValue = -1;
         }

         // Keys must be sorted so equal f(byteIndex) bytes sit together; choiceCount counts
         // changes between neighbours, e.g. bytes a, a, b, c give 3.
         if (firstKey.f(byteIndex) != lastKey.f(byteIndex)) {
            int choiceCount = 1;

            for(index = start + 1; index < end; ++index) {
               if (((yg)keys.get(index - 1)).f(byteIndex) != ((yg)keys.get(index)).f(byteIndex)) {
                  ++choiceCount;
               }
            }

            // Children start after this node's entries: 2 header ints plus a label and a link per
            // choice, e.g. 3 choices put the first child 8 entries past the node start.
            long childOffset = out.d / (long)4 + nodeOffset + 2L + (long)(choiceCount * 2);
            out.G(choiceCount);
            out.G(prefixValue);

            for(index = start; index < end; ++index) {
               byte current = ((yg)keys.get(index)).f(byteIndex);
               if (index == start || current != ((yg)keys.get(index - 1)).f(byteIndex)) {
                  // & 255 stores the byte as 0..255, e.g. -1 as 255.
                  out.G(current & 255);
               }
            }

            tg children = new tg();
            int rangeStart = start;

            while(rangeStart < end) {
               byte rangeByte = ((yg)keys.get(rangeStart)).f(byteIndex);
               int rangeEnd = rangeStart;

               while(true) {
                  ++rangeEnd;
                  if (rangeEnd < end) {
                     if (rangeByte != ((yg)keys.get(rangeEnd)).f(byteIndex)) {
                        break;
                     }
                     continue;
                  }

                  rangeEnd = end;
                  break;
               }

               // A run of one key ending right after this byte stores its value inline; any other
               // run stores a negated child position and recurses, e.g. childOffset 20 with 6
               // entries already in children writes -26.
               if (rangeStart != rangeEnd - 1 || byteIndex + 1 != ((yg)keys.get(rangeStart)).c()) {
                  out.G((int)(-(children.d / (long)4 + childOffset)));
                  writeTrie(childOffset, children, byteIndex + 1, keys, rangeStart, rangeEnd, values);
               } else {
                  out.G(((Number)values.get(rangeStart)).intValue());
               }

               rangeStart = rangeEnd;
            }

            out.D(children);
         } else {
            int firstLength = firstKey.c();
            int prefixLength = 0;

            for(index = byteIndex; index < Math.min(firstLength, lastKey.c()) && firstKey.f(index) == lastKey.f(index); ++index) {
               ++prefixLength;
            }

            long childOffset = out.d / (long)4 + nodeOffset + 2L + (long)(prefixLength + 1);
            tg child = new tg();
            // The negated prefixLength is at most 0, which tells this node from a branch node,
            // whose first entry choiceCount is at least 2.
            out.G(-prefixLength);
            out.G(prefixValue);

            for(index = byteIndex; index < byteIndex + prefixLength; ++index) {
               out.G(firstKey.f(index) & 255);
            }

            if (start + 1 == end) {
               if (byteIndex + prefixLength == ((yg)keys.get(start)).c()) {
                  out.G(((Number)values.get(start)).intValue());
               } else {
                  Dispatcher.show("Check failed.");
               }
            } else {
               index = (int)(child.d / (long)4);
               out.G((int)(-(index + childOffset)));
               writeTrie(childOffset, child, byteIndex + prefixLength, keys, start, end, values);
               out.D(child);
            }
         }

      } else {
         CompletionCallback.fail("Failed requirement.");
      }
   }
}
