/*
 * Parses JSON text into nested maps, lists and lexer-supplied values with an explicit pushdown
 * state machine instead of recursion. parse pulls one token at a time from the lexer. Depending on
 * the current status, it pushes or pops a status stack and a parallel value stack, whose head is
 * the innermost open container or a pending object key. Containers come from an optional factory,
 * with JsonMap and JsonList as defaults. The lexer, current token and status live in fields and
 * are reset at the start of each parse, so one instance handles one parse at a time.
 */
package welsara;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonParser {
   /**
    * Parser states; the status stack holds one state per open container or pending key, with the
    * innermost at the head.
    */
   public static final int S_INIT = 0;
   public static final int S_IN_FINISHED_VALUE = 1;
   public static final int S_IN_OBJECT = 2;
   public static final int S_IN_ARRAY = 3;
   public static final int S_PASSED_PAIR_KEY = 4;
   public static final int S_IN_PAIR_VALUE = 5;
   public static final int S_END = 6;
   /**
    * Set when a token does not fit the current state, or when no state is left on the stack; parse
    * throws as soon as status holds it.
    */
   public static final int S_IN_ERROR = -1;
   private LinkedList handlerStatusStack;
   /**
    * Created without input; parse(Reader, ContainerFactory) calls reset(in) to give it a reader
    * before any token is read.
    */
   private JsonLexer lexer = new JsonLexer((Reader)null);
   private JsonToken token = null;
   private int status = S_INIT;

   /**
    * The head is the state to resume after a nested container or key/value pair closes; an empty
    * stack reads as an error.
    */
   private int peekStatus(LinkedList statusStack) {
      return statusStack.size() == 0?S_IN_ERROR:((Integer)statusStack.getFirst()).intValue();
   }

   public void reset() {
      this.token = null;
      this.status = S_INIT;
      this.handlerStatusStack = null;
   }

   /**
    * Points the lexer at new input and clears parser state; parse calls it itself.
    */
   public void reset(Reader in) {
      this.lexer.reset(in);
      this.reset();
   }

   /**
    * Offset reported by the lexer, used in every parse exception built from a token.
    */
   public int getPosition() {
      return this.lexer.getPosition();
   }

   public Object parse(String text) {
      return this.parse((String)text, (ContainerFactory)null);
   }

   /**
    * Wraps the string in a reader; any IOException becomes a JsonParseException with position -1
    * and the unexpected-exception code.
    */
   public Object parse(String text, ContainerFactory containerFactory) {
      try {
         StringReader in = new StringReader(text);

         try {
            // keeps the IOException handler below valid for the compiler
            if(false) {
               throw (IOException)null;
            }
            return this.parse((Reader)in, containerFactory);
         } catch (IOException e) {
            throw new JsonParseException(-1, JsonParseException.ERROR_UNEXPECTED_EXCEPTION, e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public Object parse(Reader in) {
      return this.parse((Reader)in, (ContainerFactory)null);
   }

   public Object parse(Reader in, ContainerFactory containerFactory) {
      try {
         this.reset(in);
         // Example for {"a":[1]}: '{' pushes OBJECT and a map, and key "a" pushes PASSED_PAIR_KEY
         // and the key. '[' pops both, stores a new list under "a" and pushes ARRAY with the list.
         // 1 is appended, and ']' pops back to OBJECT because two values remain. '}' leaves one
         // value, so status becomes FINISHED_VALUE and end of input returns the map.
         LinkedList statusStack = new LinkedList();
         LinkedList valueStack = new LinkedList();

         try {
            do {
               this.nextToken();
               switch(this.status) {
               case S_IN_ERROR:
                  throw new JsonParseException(this.getPosition(), JsonParseException.ERROR_UNEXPECTED_TOKEN, this.token);
               case S_INIT:
                  // A top-level scalar finishes at once; only an opening brace or bracket starts a
                  // container.
                  switch(this.token.type) {
                  case JsonToken.TYPE_VALUE:
                     this.status = S_IN_FINISHED_VALUE;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(this.token.value);
                     break;
                  case JsonToken.TYPE_LEFT_BRACE:
                     this.status = S_IN_OBJECT;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(this.createObject(containerFactory));
                     break;
                  case JsonToken.TYPE_LEFT_SQUARE:
                     this.status = S_IN_ARRAY;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(this.createArray(containerFactory));
                     break;
                  default:
                     this.status = S_IN_ERROR;
                  }
                  break;
               case S_IN_FINISHED_VALUE:
                  // After the outermost value, only end of input is accepted; anything else, such
                  // as a second value, throws.
                  if(this.token.type == JsonToken.TYPE_EOF) {
                     return valueStack.removeFirst();
                  }

                  throw new JsonParseException(this.getPosition(), JsonParseException.ERROR_UNEXPECTED_TOKEN, this.token);
               case S_IN_OBJECT:
                  switch(this.token.type) {
                  case JsonToken.TYPE_VALUE:
                     // Inside an object, only a string token may start a pair; it is pushed above
                     // the map so the next value knows which key to use.
                     if(this.token.value instanceof String) {
                        String key = (String)this.token.value;
                        valueStack.addFirst(key);
                        this.status = S_PASSED_PAIR_KEY;
                        statusStack.addFirst(new Integer(this.status));
                     } else {
                        this.status = S_IN_ERROR;
                     }
                     break;
                  case JsonToken.TYPE_LEFT_BRACE:
                  case JsonToken.TYPE_LEFT_SQUARE:
                  case JsonToken.TYPE_RIGHT_SQUARE:
                  default:
                     this.status = S_IN_ERROR;
                     break;
                  case JsonToken.TYPE_RIGHT_BRACE:
                     // Closing a nested object pops it and resumes the enclosing state; closing
                     // the outermost one keeps it on the value stack for the final return.
                     if(valueStack.size() > 1) {
                        statusStack.removeFirst();
                        valueStack.removeFirst();
                        this.status = this.peekStatus(statusStack);
                     } else {
                        this.status = S_IN_FINISHED_VALUE;
                     }
                     break;
                  // A comma leaves the status unchanged.
                  case JsonToken.TYPE_COMMA:
                  }
                  break;
               case S_IN_ARRAY:
                  List val;
                  Map parent;
                  switch(this.token.type) {
                  case JsonToken.TYPE_VALUE:
                     // Scalars are appended to the open list without a state change.
                     val = (List)valueStack.getFirst();
                     val.add(this.token.value);
                     break;
                  case JsonToken.TYPE_LEFT_BRACE:
                     val = (List)valueStack.getFirst();
                     // A nested container is appended to the list first, then pushed so that later
                     // tokens fill it.
                     parent = this.createObject(containerFactory);
                     val.add(parent);
                     this.status = S_IN_OBJECT;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(parent);
                     break;
                  case JsonToken.TYPE_RIGHT_BRACE:
                  default:
                     this.status = S_IN_ERROR;
                     break;
                  case JsonToken.TYPE_LEFT_SQUARE:
                     val = (List)valueStack.getFirst();
                     List newArray = this.createArray(containerFactory);
                     val.add(newArray);
                     this.status = S_IN_ARRAY;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(newArray);
                     break;
                  case JsonToken.TYPE_RIGHT_SQUARE:
                     if(valueStack.size() > 1) {
                        statusStack.removeFirst();
                        valueStack.removeFirst();
                        this.status = this.peekStatus(statusStack);
                     } else {
                        this.status = S_IN_FINISHED_VALUE;
                     }
                     break;
                  case JsonToken.TYPE_COMMA:
                     break;
                  }
                  break;
               case S_PASSED_PAIR_KEY:
                  switch(this.token.type) {
                  case JsonToken.TYPE_VALUE:
                     // The key and its state are popped, exposing the map below, before the value
                     // is stored under that key.
                     statusStack.removeFirst();
                     String key = (String)valueStack.removeFirst();
                     parent = (Map)valueStack.getFirst();
                     parent.put(key, this.token.value);
                     this.status = this.peekStatus(statusStack);
                     break;
                  case JsonToken.TYPE_LEFT_BRACE:
                     statusStack.removeFirst();
                     String objectKey = (String)valueStack.removeFirst();
                     parent = (Map)valueStack.getFirst();
                     Map newObject = this.createObject(containerFactory);
                     parent.put(objectKey, newObject);
                     this.status = S_IN_OBJECT;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(newObject);
                     break;
                  case JsonToken.TYPE_RIGHT_BRACE:
                  case JsonToken.TYPE_RIGHT_SQUARE:
                  case JsonToken.TYPE_COMMA:
                  default:
                     this.status = S_IN_ERROR;
                     break;
                  case JsonToken.TYPE_LEFT_SQUARE:
                     statusStack.removeFirst();
                     String arrayKey = (String)valueStack.removeFirst();
                     parent = (Map)valueStack.getFirst();
                     List newArray = this.createArray(containerFactory);
                     parent.put(arrayKey, newArray);
                     this.status = S_IN_ARRAY;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(newArray);
                     break;
                  // A colon after a key leaves the status unchanged.
                  case JsonToken.TYPE_COLON:
                  }
               }

               // Catches an error state set by any branch of the switch above.
               if(this.status == -1) {
                  throw new JsonParseException(this.getPosition(), JsonParseException.ERROR_UNEXPECTED_TOKEN, this.token);
               }
            } while(this.token.type != JsonToken.TYPE_EOF);
         } catch (IOException e) {
            throw e;
         }

         // Reached only if the loop ends on end of input without returning a value.
         throw new JsonParseException(this.getPosition(), JsonParseException.ERROR_UNEXPECTED_TOKEN, this.token);
      } catch (Throwable thrown) {
         // Rethrows any failure unchanged, checked or not, without declaring it.
         throw sneakyThrow(thrown);
      }
   }

   private void nextToken() throws IOException, JsonParseException {
      this.token = this.lexer.nextToken();
      // A null from the lexer is treated as end of input, so the loop always ends on an EOF token.
      if(this.token == null) {
         this.token = new JsonToken(JsonToken.TYPE_EOF, (Object)null);
      }

   }

   /**
    * Uses the factory's map when it supplies one; a null factory or a null result falls back to
    * JsonMap.
    */
   private Map createObject(ContainerFactory containerFactory) {
      if(containerFactory == null) {
         return new JsonMap();
      } else {
         Map m = containerFactory.createObjectContainer();
         return (Map)(m == null?new JsonMap():m);
      }
   }

   /**
    * Same fallback rule as createObject, using JsonList.
    */
   private List createArray(ContainerFactory containerFactory) {
      if(containerFactory == null) {
         return new JsonList();
      } else {
         List l = containerFactory.createArrayContainer();
         return l == null?new JsonList():l;
      }
   }

   /**
    * The cast to T is erased, so the original throwable propagates as it is; the RuntimeException
    * return type lets callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
