package welsara;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonParser {
   public static final int S_INIT = 0;
   public static final int S_IN_FINISHED_VALUE = 1;
   public static final int S_IN_OBJECT = 2;
   public static final int S_IN_ARRAY = 3;
   public static final int S_PASSED_PAIR_KEY = 4;
   public static final int S_IN_PAIR_VALUE = 5;
   public static final int S_END = 6;
   public static final int S_IN_ERROR = -1;
   private LinkedList handlerStatusStack;
   private JsonLexer lexer = new JsonLexer((Reader)null);
   private JsonToken token = null;
   private int status = 0;

   private int peekStatus(LinkedList statusStack) {
      return statusStack.size() == 0?-1:((Integer)statusStack.getFirst()).intValue();
   }

   public void reset() {
      this.token = null;
      this.status = 0;
      this.handlerStatusStack = null;
   }

   public void reset(Reader in) {
      this.lexer.reset(in);
      this.reset();
   }

   public int getPosition() {
      return this.lexer.getPosition();
   }

   public Object parse(String text) {
      return this.parse((String)text, (ContainerFactory)null);
   }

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
            throw new JsonParseException(-1, 2, e);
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
         LinkedList statusStack = new LinkedList();
         LinkedList valueStack = new LinkedList();

         try {
            do {
               this.nextToken();
               switch(this.status) {
               case -1:
                  throw new JsonParseException(this.getPosition(), 1, this.token);
               case 0:
                  switch(this.token.type) {
                  case 0:
                     this.status = 1;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(this.token.value);
                     break;
                  case 1:
                     this.status = 2;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(this.createObject(containerFactory));
                     break;
                  case 3:
                     this.status = 3;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(this.createArray(containerFactory));
                     break;
                  default:
                     this.status = -1;
                  }
                  break;
               case 1:
                  if(this.token.type == -1) {
                     return valueStack.removeFirst();
                  }

                  throw new JsonParseException(this.getPosition(), 1, this.token);
               case 2:
                  switch(this.token.type) {
                  case 0:
                     if(this.token.value instanceof String) {
                        String key = (String)this.token.value;
                        valueStack.addFirst(key);
                        this.status = 4;
                        statusStack.addFirst(new Integer(this.status));
                     } else {
                        this.status = -1;
                     }
                     break;
                  case 1:
                  case 3:
                  case 4:
                  default:
                     this.status = -1;
                     break;
                  case 2:
                     if(valueStack.size() > 1) {
                        statusStack.removeFirst();
                        valueStack.removeFirst();
                        this.status = this.peekStatus(statusStack);
                     } else {
                        this.status = 1;
                     }
                     break;
                  case 5:
                  }
                  break;
               case 3:
                  List val;
                  Map parent;
                  switch(this.token.type) {
                  case 0:
                     val = (List)valueStack.getFirst();
                     val.add(this.token.value);
                     break;
                  case 1:
                     val = (List)valueStack.getFirst();
                     parent = this.createObject(containerFactory);
                     val.add(parent);
                     this.status = 2;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(parent);
                     break;
                  case 2:
                  default:
                     this.status = -1;
                     break;
                  case 3:
                     val = (List)valueStack.getFirst();
                     List newArray = this.createArray(containerFactory);
                     val.add(newArray);
                     this.status = 3;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(newArray);
                     break;
                  case 4:
                     if(valueStack.size() > 1) {
                        statusStack.removeFirst();
                        valueStack.removeFirst();
                        this.status = this.peekStatus(statusStack);
                     } else {
                        this.status = 1;
                     }
                     break;
                  case 5:
                     break;
                  }
                  break;
               case 4:
                  switch(this.token.type) {
                  case 0:
                     statusStack.removeFirst();
                     String key = (String)valueStack.removeFirst();
                     parent = (Map)valueStack.getFirst();
                     parent.put(key, this.token.value);
                     this.status = this.peekStatus(statusStack);
                     break;
                  case 1:
                     statusStack.removeFirst();
                     String objectKey = (String)valueStack.removeFirst();
                     parent = (Map)valueStack.getFirst();
                     Map newObject = this.createObject(containerFactory);
                     parent.put(objectKey, newObject);
                     this.status = 2;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(newObject);
                     break;
                  case 2:
                  case 4:
                  case 5:
                  default:
                     this.status = -1;
                     break;
                  case 3:
                     statusStack.removeFirst();
                     String arrayKey = (String)valueStack.removeFirst();
                     parent = (Map)valueStack.getFirst();
                     List newArray = this.createArray(containerFactory);
                     parent.put(arrayKey, newArray);
                     this.status = 3;
                     statusStack.addFirst(new Integer(this.status));
                     valueStack.addFirst(newArray);
                     break;
                  case 6:
                  }
               }

               if(this.status == -1) {
                  throw new JsonParseException(this.getPosition(), 1, this.token);
               }
            } while(this.token.type != -1);
         } catch (IOException e) {
            throw e;
         }

         throw new JsonParseException(this.getPosition(), 1, this.token);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void nextToken() throws IOException, JsonParseException {
      this.token = this.lexer.nextToken();
      if(this.token == null) {
         this.token = new JsonToken(-1, (Object)null);
      }

   }

   private Map createObject(ContainerFactory containerFactory) {
      if(containerFactory == null) {
         return new ConfigMap();
      } else {
         Map m = containerFactory.createObjectContainer();
         return (Map)(m == null?new ConfigMap():m);
      }
   }

   private List createArray(ContainerFactory containerFactory) {
      if(containerFactory == null) {
         return new MessageList();
      } else {
         List l = containerFactory.createArrayContainer();
         return l == null?new MessageList():l;
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
