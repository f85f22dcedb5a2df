/*
 * Map key that pairs an object, matched by identity, with an owner, matched by equals; the hash
 * adds the key's hash to the owner's signature hash, and valid starts true.
 */
package app.keys;

final class PairKey {

      final Object key;
      final Owner owner;
      volatile boolean valid;

      PairKey(Object key, Owner owner) {
         this.key = key;
         this.owner = owner;
         valid = true;
      }

      @Override
      public boolean equals(Object o) {
         if (!(o instanceof PairKey)) {
             return false;
         }
         final PairKey other = (PairKey) o;
         return key == other.key && owner.equals(other.owner);
      }

      @Override
      public int hashCode() {
         return key.hashCode() + owner.signature.hashCode();
      }
   }
