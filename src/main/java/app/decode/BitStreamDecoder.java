/*
 * Decodes a bit stream into text by reading runs in three modes (numeric, alphanumeric and ISO/IEC
 * 646) and switching between them on latch bit patterns. decode drives the loop. Each
 * decodeSegment call starts at a position and decodes blocks until one hits a terminator or
 * consumes no bits. It returns the end position, the text and possibly a pending digit. That digit
 * becomes the leading text of the next segment, and decode stops once a segment ends where it
 * began. Mode and position live in a shared DecodeState, so a mode chosen in one segment stays in
 * force for the next.
 */
package app.decode;

import barcode.FormatException;
import barcode.NotFoundException;
import bits.BitInput;

public final class BitStreamDecoder {
   /**
    * Mode persists across blocks and segments; position is overwritten at the start of every
    * decodeSegment call.
    */
   public final DecodeState state = new DecodeState();
   /**
    * Reused buffer for the current segment's text; decodeSegment clears it first, so its contents
    * are valid only until the next call.
    */
   public final StringBuilder text = new StringBuilder();
   public final BitInput input;

   public BitStreamDecoder(BitInput input) {
      this.input = input;
   }

   /**
    * Decodes segment by segment from position and appends each segment's translated text to
    * builder. It returns builder's contents once a segment consumes no bits. Example: a segment
    * ending with first digit 10 and second digit 3 carries remainder 3, which becomes the text the
    * next segment starts with.
    */
   public final String decode(StringBuilder builder, int position) throws FormatException, NotFoundException {
      String remainder = null;

      while(true) {
         SegmentResult information = this.decodeSegment(position, remainder);
         // A null from translate skips the append, but the loop still continues to the next
         // segment.
         String parsed = SegmentText.translate(information.text);
         if (parsed != null) {
            builder.append(parsed);
         }

         if (information.hasRemainder) {
            // The pending digit becomes a string so decodeSegment can put it in front of the next
            // segment's text.
            remainder = String.valueOf(information.remainder);
         } else {
            remainder = null;
         }

         int next = information.position;
         // No progress means no mode could consume more bits, and this is the loop's only exit.
         if (position == next) {
            return builder.toString();
         }

         position = next;
      }
   }

   /**
    * Decodes blocks from position until a block reports finished or leaves the position unchanged.
    * Each block runs in the current mode until it reaches a terminator or a latch. The returned
    * position is where decoding stopped; a remainder is attached only when the final block
    * produced one.
    */
   public final SegmentResult decodeSegment(int position, String remainder) throws FormatException {
      // Clearing before prepending keeps the previous segment's text out of this one.
      this.text.setLength(0);
      if (remainder != null) {
         this.text.append(remainder);
      }

      this.state.position = position;

      boolean finished;
      BlockResult block;
      int endPosition;
      int startPosition;
      do {
         startPosition = this.state.position;
         int mode = this.state.mode;
         // Any mode other than 2 or 3 falls through to the numeric branch.
         if (mode == 2) {
            // alphanumeric run
            while(true) {
               int current = this.state.position;
               boolean stillAlphanumeric;
               // The alphanumeric run continues on a 5-bit value in 5..15, or else a 6-bit value
               // in 16..62. With too few bits left for the check, the run ends.
               if (current + 5 <= this.input.length) {
                  int five = this.readBits(current, 5);
                  if (five >= 5 && five < 16) {
                     stillAlphanumeric = true;
                  } else if (current + 6 > this.input.length) {
                     stillAlphanumeric = false;
                  } else {
                     int six = this.readBits(current, 6);
                     stillAlphanumeric = six >= 16 && six < 63;
                  }
               } else {
                  stillAlphanumeric = false;
               }

               if (!stillAlphanumeric) {
                  // At the end of a run, three zero bits latch to numeric and the pattern 00100
                  // latches to ISO. If neither matches, the position stays put and the outer loop
                  // stops.
                  if (this.isNumericTriplet(this.state.position)) {
                     this.state.advance(3);
                     this.state.mode = 1;
                  } else if (this.isAlphaRun(this.state.position)) {
                     // If the five latch bits reach or pass the end, position jumps to the end
                     // instead of advancing by five.
                     if (this.state.position + 5 < this.input.length) {
                        this.state.advance(5);
                     } else {
                        this.state.position = this.input.length;
                     }

                     this.state.mode = 3;
                  }

                  // An unfinished block with no result lets the outer loop go on in the new mode,
                  // provided the position moved.
                  block = new BlockResult(null, false);
                  break;
               }

               int charStart = this.state.position;
               int five = this.readBits(charStart, 5);
               AlphaResult decoded;
               // Value 15 is the terminator: it ends the segment and is never appended to the
               // text.
               if (five == 15) {
                  decoded = new AlphaResult(charStart + 5, '$');
               } else if (five >= 5 && five < 15) {
                  // Values 5..14 map to digits: 7 gives 7 + 48 - 5 = 50, the character '2'.
                  decoded = new AlphaResult(charStart + 5, (char)(five + 48 - 5));
               } else {
                  int six = this.readBits(charStart, 6);
                  if (six >= 32 && six < 58) {
                     // Six-bit values 32..57 become letters by adding 33, so 32 gives 65, 'A'.
                     decoded = new AlphaResult(charStart + 6, (char)(six + 33));
                  } else {
                     int special;
                     // Codes 58..62 map to five punctuation characters; any other code throws
                     // IllegalStateException here, not FormatException as in the ISO branch.
                     switch(six) {
                     case 58:
                        special = 42;
                        break;
                     case 59:
                        special = 44;
                        break;
                     case 60:
                        special = 45;
                        break;
                     case 61:
                        special = 46;
                        break;
                     case 62:
                        special = 47;
                        break;
                     default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + six);
                     }

                     decoded = new AlphaResult(charStart + 6, (char)special);
                  }
               }

               // Position moves before the terminator check, so the returned segment position
               // already lies past the terminator bits.
               this.state.position = decoded.position;
               if (decoded.value == '$') {
                  block = new BlockResult(new SegmentResult(decoded.position, this.text.toString()), true);
                  break;
               }

               this.text.append(decoded.value);
            }
         } else if (mode == 3) {
            // ISO/IEC 646 run
            while(true) {
               int current = this.state.position;
               boolean stillIso;
               // The ISO run continues on a 5-bit value in 5..15, a 7-bit value in 64..115 or an
               // 8-bit value in 232..252. Each wider read happens only when enough bits remain.
               if (current + 5 <= this.input.length) {
                  int five = this.readBits(current, 5);
                  if (five >= 5 && five < 16) {
                     stillIso = true;
                  } else if (current + 7 > this.input.length) {
                     stillIso = false;
                  } else {
                     int seven = this.readBits(current, 7);
                     if (seven >= 64 && seven < 116) {
                        stillIso = true;
                     } else if (current + 8 > this.input.length) {
                        stillIso = false;
                     } else {
                        int eight = this.readBits(current, 8);
                        stillIso = eight >= 232 && eight < 253;
                     }
                  }
               } else {
                  stillIso = false;
               }

               if (!stillIso) {
                  // Same latches as in alphanumeric mode, except that 00100 here switches back to
                  // mode 2.
                  if (this.isNumericTriplet(this.state.position)) {
                     this.state.advance(3);
                     this.state.mode = 1;
                  } else if (this.isAlphaRun(this.state.position)) {
                     if (this.state.position + 5 < this.input.length) {
                        this.state.advance(5);
                     } else {
                        this.state.position = this.input.length;
                     }

                     this.state.mode = 2;
                  }

                  block = new BlockResult(null, false);
                  break;
               }

               int charStart = this.state.position;
               int five = this.readBits(charStart, 5);
               AlphaResult decoded;
               if (five == 15) {
                  decoded = new AlphaResult(charStart + 5, '$');
               } else if (five >= 5 && five < 15) {
                  decoded = new AlphaResult(charStart + 5, (char)(five + 48 - 5));
               } else {
                  // The continuation test already accepted this position, so seven bits exist
                  // here, and eight whenever the 8-bit switch is reached.
                  int seven = this.readBits(charStart, 7);
                  if (seven >= 64 && seven < 90) {
                     // Seven-bit values 64..89 become uppercase letters by adding 1; values
                     // 90..115 become lowercase by adding 7, so 90 gives 97, 'a'.
                     decoded = new AlphaResult(charStart + 7, (char)(seven + 1));
                  } else if (seven >= 90 && seven < 116) {
                     decoded = new AlphaResult(charStart + 7, (char)(seven + 7));
                  } else {
                     int special;
                     // Eight-bit values 232..252 map to punctuation and space; anything else is
                     // rejected with FormatException.
                     switch(this.readBits(charStart, 8)) {
                     case 232:
                        special = 33;
                        break;
                     case 233:
                        special = 34;
                        break;
                     case 234:
                        special = 37;
                        break;
                     case 235:
                        special = 38;
                        break;
                     case 236:
                        special = 39;
                        break;
                     case 237:
                        special = 40;
                        break;
                     case 238:
                        special = 41;
                        break;
                     case 239:
                        special = 42;
                        break;
                     case 240:
                        special = 43;
                        break;
                     case 241:
                        special = 44;
                        break;
                     case 242:
                        special = 45;
                        break;
                     case 243:
                        special = 46;
                        break;
                     case 244:
                        special = 47;
                        break;
                     case 245:
                        special = 58;
                        break;
                     case 246:
                        special = 59;
                        break;
                     case 247:
                        special = 60;
                        break;
                     case 248:
                        special = 61;
                        break;
                     case 249:
                        special = 62;
                        break;
                     case 250:
                        special = 63;
                        break;
                     case 251:
                        special = 95;
                        break;
                     case 252:
                        special = 32;
                        break;
                     default:
                        throw FormatException.create();
                     }

                     decoded = new AlphaResult(charStart + 8, (char)special);
                  }
               }

               this.state.position = decoded.position;
               if (decoded.value == '$') {
                  block = new BlockResult(new SegmentResult(decoded.position, this.text.toString()), true);
                  break;
               }

               this.text.append(decoded.value);
            }
         } else {
            // numeric run
            while(true) {
               int current = this.state.position;
               int size = this.input.length;
               boolean stillNumeric;
               // With at least seven bits left, the run continues unless the next four bits are
               // all zero. With fewer bits left, it continues while four bits remain.
               if (current + 7 <= size) {
                  int bit = current;
                  while (bit < current + 3 && !this.input.bitAt(bit)) {
                     ++bit;
                  }

                  // a set bit among the first three keeps the numeric run going
                  stillNumeric = bit < current + 3 || this.input.bitAt(current + 3);
               } else {
                  stillNumeric = current + 4 <= size;
               }

               if (!stillNumeric) {
                  int latchStart = this.state.position;
                  boolean toAlphanumeric = false;
                  // Latching to alphanumeric needs at least one bit and zeros in the next four
                  // bits. Near the end only the bits that exist are checked, so a tail of two zero
                  // bits still latches.
                  if (latchStart + 1 <= this.input.length) {
                     toAlphanumeric = true;
                     for(int i = 0; i < 4 && i + latchStart < this.input.length; ++i) {
                        if (this.input.bitAt(i + latchStart)) {
                           toAlphanumeric = false;
                           break;
                        }
                     }
                  }

                  if (toAlphanumeric) {
                     this.state.mode = 2;
                     this.state.advance(4);
                  }

                  block = new BlockResult(null, false);
                  break;
               }

               int runStart = this.state.position;
               int runEnd = runStart + 7;
               NumericRun numeric;
               // a digit value of 10 ends the numeric run
               if (runEnd > this.input.length) {
                  // With fewer than seven bits left, a 4-bit value holds one digit plus 1, paired
                  // with 10. Example: 0110 = 6 gives digit 5, which is appended before the segment
                  // ends; zero gives 10 for both.
                  int digit = this.readBits(runStart, 4);
                  if (digit == 0) {
                     numeric = new NumericRun(this.input.length, 10, 10);
                  } else {
                     numeric = new NumericRun(this.input.length, digit - 1, 10);
                  }
               } else {
                  // Seven bits hold two digits as 8 + 11*first + second: 45 gives 37, so first 3
                  // and second 4. The continuation test rules out four leading zeros, so the read
                  // is at least 8 and value never goes negative.
                  int value = this.readBits(runStart, 7) - 8;
                  numeric = new NumericRun(runEnd, value / 11, value % 11);
               }

               this.state.position = numeric.position;
               // A first digit of 10 ends the segment. A second digit other than 10 is carried as
               // the remainder; for example, a read of 121 gives value 113, so first is 10 and the
               // remainder is 3.
               if (numeric.first == 10) {
                  SegmentResult information;
                  if (numeric.second == 10) {
                     information = new SegmentResult(numeric.position, this.text.toString());
                  } else {
                     information = new SegmentResult(numeric.position, this.text.toString(), numeric.second);
                  }

                  block = new BlockResult(information, true);
                  break;
               }

               this.text.append(numeric.first);
               // A second digit of 10 ends the segment after keeping the first digit, with no
               // remainder.
               if (numeric.second == 10) {
                  block = new BlockResult(new SegmentResult(this.state.position, this.text.toString()), true);
                  break;
               }

               this.text.append(numeric.second);
            }
         }

         finished = block.finished;
         endPosition = this.state.position;
      } while (startPosition != endPosition && !finished);

      // Only the last block's remainder survives; position and text come from the shared state and
      // buffer.
      SegmentResult information = block.information;
      if (information != null && information.hasRemainder) {
         return new SegmentResult(endPosition, this.text.toString(), information.remainder);
      }

      return new SegmentResult(endPosition, this.text.toString());
   }

   /**
    * True only when three bits fit before the end and all three are zero.
    */
   public final boolean isNumericTriplet(int position) {
      int end = position + 3;
      if (end > this.input.length) {
         return false;
      } else {
         for(; position < end; ++position) {
            if (this.input.bitAt(position)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Checks for the five-bit pattern 00100. Bits past the end are skipped, so a short tail such as
    * 0 or 001 still matches. Returns false when no bit remains at position.
    */
   public final boolean isAlphaRun(int position) {
      if (position + 1 > this.input.length) {
         return false;
      } else {
         for(int i = 0; i < 5; ++i) {
            int bit = i + position;
            BitInput bits = this.input;
            if (bit >= bits.length) {
               break;
            }

            if (i == 2) {
               if (!bits.bitAt(position + 2)) {
                  return false;
               }
            } else if (bits.bitAt(bit)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Reads count bits from position as an unsigned number, first bit most significant: bits 1,0,1
    * give 5. Callers check the remaining length before reading.
    */
   public static int readBitsFrom(BitInput bits, int position, int count) {
      int value = 0;

      for(int i = 0; i < count; ++i) {
         if (bits.bitAt(position + i)) {
            value |= 1 << count - i - 1;
         }
      }

      return value;
   }

   /**
    * Shorthand for readBitsFrom over this decoder's own input.
    */
   public final int readBits(int position, int count) {
      return readBitsFrom(this.input, position, count);
   }
}
