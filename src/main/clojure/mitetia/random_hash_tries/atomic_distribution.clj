;; Builds weighted random distributions stored as hash tries, in which every element carries a
;; double mass and draw returns an element with chance proportional to that mass. The interfaces
;; here fix the node protocol: total mass plus a draw against a number in [0, mass), transient
;; conversion, and in-place insert and delete. Persistent insert and delete open a transient, apply
;; one update and seal it with persistent!. plus, minus and distribution-from-seqable fold many
;; updates into a single transient. The bench functions time construction against a hash-map and
;; tally draws by key.
(ns mitetia.random-hash-tries.atomic-distribution
  (:import (java.lang Math)
           (java.util Arrays)
           (clojure.lang Seqable IEditableCollection ITransientCollection Counted IPersistentCollection))
  (:gen-class :name mitetia.random_hash_tries.atomic_distribution))

(set! *warn-on-reflection* true)

(definterface AtomicDistribution
              (^double atomicMass [])
              (atomicDraw [^double r]))

;; Tag object with no fields that only ever needs to be compared with identical?.
(deftype TransientVersion [])

(definterface Transientable
              (asTransient [x])
              (is_transient [])
              (is_my_transient [x]))

(defn fresh-transient-version []
  (TransientVersion.)
      )

(definterface InPlaceUpdatableDistribution
              (insert_BANG_ [key ^double mass])
              (insert_BANG_ [key ^int index ^double mass])
              (delete_BANG_ [key])
              (delete_BANG_ [key ^int index]))

(defmacro obsolete-double [] -1537.51)

(defmacro linear-threshold
  "the threshold of linear distribution"
  [] `(int 8))

(defmacro bucket-size
  "the threshold of linear distribution"
  [] `(int 6))

;; A mask size of 5 gives blocks of 32 and a mask of 31, so each trie level takes 5 hash bits.
(def mask-size-num 5)
(def block-size-num (bit-shift-left 1 mask-size-num))
(def mask-num (dec block-size-num))
(defmacro mask-size [] `(int ~mask-size-num))
(defmacro block-size [] `(int ~block-size-num))
;; For example, i = 675 and p = 5 give 675 >> 5 = 21, and 21 & 31 = 21.
(defmacro masked-value
  "Show the masked value of int i starting at bit p. p is better as an int."
  [i p] `(bit-and (bit-shift-right ~i ~p) (int ~mask-num)))

;; Levels run p = 0, 5, … 30, which is seven levels; at p = 30 only 2 bits are left.
(defmacro valid-level?
  [p] `(< ~p (int 32)))

(defmacro next-level
  [p] `(+ ~p (mask-size)))

;; Keeps items with non-negative weights in a hash trie so that one can be drawn at random in
;; proportion to its weight. Each HashNodeDistribution splits items into 32 slots by five bits of
;; their hash and caches each slot's mass, while small groups sit in packed LinearDistribution
;; arrays that turn into hash nodes when full. Edits go through transient copies tagged with a
;; version object: a node is changed in place only when its tag is identical to the editor's,
;; otherwise asTransient clones it first, so persistent nodes stay shared. Masses and counts are
;; cached, reset to (obsolete-double) and -1 on each edit, and recomputed lazily by atomicMass and count.

;; Read-only wrapper around a finished node; count, seq and mass come from the wrapped node, and
;; any edit starts from a clone of it.
(deftype PersistentDistribution [dist]
  clojure.lang.Counted
  (count [this] (count dist))

  AtomicDistribution
  ;; Returns the wrapped node whatever r is, rather than an item.
  (atomicDraw [this r] dist)
  (atomicMass [this] (.atomicMass ^AtomicDistribution dist))

  Transientable
  (asTransient [this tv] (.asTransient ^Transientable dist tv))
  ;; Never claims a version, so any edit path that reaches it clones instead of mutating.
  (is_my_transient [this tv] false)
  (is_transient [this] false)

  clojure.lang.IEditableCollection
  (asTransient [this]
               ;; A new tag matches no existing node, so every node the edit touches is copied
               ;; before it is changed.
               (.asTransient ^Transientable dist (fresh-transient-version)))

  clojure.lang.IPersistentCollection
  (equiv [this y]
         (identical? this y))

  clojure.lang.Seqable
  (seq [this] (seq dist)))

(def persistent-disribution-class PersistentDistribution)

(declare singleton-distribution)

;; bit-depth is how far the hash is shifted at this level, masses holds one cached mass per slot
;; with (obsolete-double) marking a slot that needs recomputing, and my-count is -1 while the count is
;; unknown.
(deftype HashNodeDistribution [transientVersion ^int bit-depth ^:unsynchronized-mutable my-count ^:unsynchronized-mutable mass masses elements]

  clojure.lang.Counted
  (count [this]
         ;; Rebuilds a stale count by summing child counts, with plain items counting 1 and child
         ;; nodes that report 0 being cleared from their slot. For example, children of sizes 3 and
         ;; 0 and one plain item give 4.
         (if (= my-count -1)
           (loop [c 0 i 0]
             (if (= i (block-size))
               (do (set! my-count c) c)
               (let [elt (aget ^objects elements i)]
                 (cond
                   (nil? elt) (recur c (+ i 1))
                   (instance? AtomicDistribution elt)
                   (let [c' (count elt)]
                     (if (= c' 0)
                       (do (aset ^objects elements i nil)
                           (aset ^doubles masses i 0.0)
                           (recur c (+ i 1)))
                       (recur (+ c c') (+ i 1))))
                   :else
                   (recur (+ c 1) (+ i 1))))))
           my-count))

  clojure.lang.Seqable
  ;; Empty slots add nothing, and each child node adds its own sequence.
  (seq [this] (apply concat (map #(cond
                             (nil? %) ()
                             (instance? AtomicDistribution %) (seq %)) elements)))

  Transientable
  ;; Cloning both arrays lets the copy be mutated without changing this node, and the mass marker
  ;; forces the copy to recompute its total.
  (asTransient [this tv]
                (HashNodeDistribution.
                 tv
                 bit-depth
                 my-count
                 (obsolete-double) ;mass
                 (aclone ^doubles masses)
                 (aclone ^objects elements)))

  (is_my_transient [this tv]
                   (identical? tv transientVersion))
  (is_transient [this]
                (not (nil? transientVersion)))

  InPlaceUpdatableDistribution
  (delete! [this x]
          ;; The hash is cast to int so the shifts below use 32-bit hash bits.
          (.delete! ^InPlaceUpdatableDistribution this x (int (hash x))))

  (delete! [this x hash-code]
          (set! mass (obsolete-double))
          ;; Example: hash 1000 at bit-depth 5 gives 1000 >> 5 = 31, then 31 & 31 = 31, so slot 31.
          (let [i (masked-value hash-code bit-depth) ;;we take the 5 following bits to get an index for the next node
              elt (aget ^objects elements i)]
              (if (nil? elt)
                (throw (Exception. "Cannot delete a non-present element"))
                (if (instance? Transientable elt)
                  ;; A child owned by this edit is changed in place, and a shared child is cloned
                  ;; with this node's tag first, so the persistent original is left as it was.
                  (if (.is_my_transient ^Transientable elt transientVersion)
                    (do
                      (aset ^objects elements i (.delete! ^InPlaceUpdatableDistribution elt x hash-code))
                      ;; The count is only adjusted while it is cached (0 or more), and -1 stays
                      ;; unknown.
                      (when (>= my-count 0) (set! my-count (- my-count 1)))
                      ;; The slot mass is marked stale so that atomicMass asks the child again.
                      (aset ^doubles masses i (obsolete-double)))
                    (let [elt' (.asTransient ^Transientable elt transientVersion)]
                      (aset ^doubles masses i (obsolete-double))
                      (when (>= my-count 0) (set! my-count (- my-count 1)))
                      (aset ^objects elements i (.delete! ^InPlaceUpdatableDistribution elt' x hash-code))))))
              this))

  ;; Only the slot's child is replaced and `this` is returned, so the caller keeps the same node.
  (insert! [this x m]
          (.insert! ^InPlaceUpdatableDistribution this x (int (hash x)) m))
  (insert! [this x hash-code m]
          (set! mass (obsolete-double))
          (let [i (masked-value hash-code bit-depth) ;;we take the 5 following bits to get an index for the next node
                elt (aget ^objects elements i)]
            (cond
              (nil? elt)
              (do
                ;; The new child gets bit-depth + 5 so that the next level reads the next five hash
                ;; bits.
                (aset ^objects elements i (singleton-distribution x m (next-level bit-depth)))
                (aset ^doubles masses i m)
                (if (< m 0.0)
                  (throw (Exception. (str "Negative element in distribution  " m)))
                  nil)
                (when (>= my-count 0) (set! my-count (+ my-count 1))))
              ;; Inserting into a child may add weight to an item already there, or remove it when
              ;; the weight reaches zero, so the count cannot be adjusted and is marked unknown
              ;; instead.
              (instance? Transientable elt)
              (if (.is_my_transient ^Transientable elt transientVersion)
                (do (aset ^objects elements i (.insert! ^InPlaceUpdatableDistribution elt x hash-code m))
                    (set! my-count -1) ;;invalidating the count cache
                    (aset ^doubles masses i (obsolete-double)))
                (let [elt' (.asTransient ^Transientable elt transientVersion)]
                  ;; The child's return value is stored because a full linear child hands back a
                  ;; different node.
                  (aset ^objects elements i (.insert! ^InPlaceUpdatableDistribution elt' x hash-code m))
                  (aset ^doubles masses i (obsolete-double))
                  (set! my-count -1)))))
          this)

  AtomicDistribution
  ;; Walks running totals of the slot masses until r falls below one. For example, with masses 2.0,
  ;; 0.0, 3.0 and r = 2.5, the totals are 2.0, 2.0 and 5.0, so slot 2 is returned. Stale slots hold
  ;; (obsolete-double), so atomicMass has to run after edits before a draw.
  (atomicDraw [this r]
               (loop [i 0
                      cumulated-masses (aget ^doubles masses 0)]
                 (if (< r cumulated-masses)
                   (aget ^objects elements i)
                   (recur (+ i 1) (+ cumulated-masses (aget ^doubles masses (+ i 1)))))))
  (atomicMass [this]
               ;; Recomputes only the stale slots by asking their children, and clears any child
               ;; whose mass is zero.
               (if (= mass (obsolete-double))
                 (loop [i 0
                        partial-mass 0.0]
                   (if (= i (block-size))
                     (do
                       (set! mass partial-mass)
                       partial-mass)
                     (let [m (aget ^doubles masses i)]
                       (if (= m (obsolete-double))
                         (let [m' (.atomicMass ^AtomicDistribution (aget ^objects elements i))]
                           (aset ^doubles masses i m')
                           (if (== m' 0)
                             (aset ^objects elements i nil))
                           (recur (+ i 1) (+ partial-mass m')))
                         (recur (+ i 1) (+ partial-mass m))))))
                 mass))

  clojure.lang.ITransientCollection
  (persistent  [this]
               ;; Wraps this node so that later edits go through a fresh version and a copy.
               (PersistentDistribution. this)))
;; Keeps items packed in the first my-count array positions, with each weight at the same index,
;; and finds an item by scanning with =.
(deftype LinearDistribution [transientVersion ^:unsynchronized-mutable my-count ^:unsynchronized-mutable mass masses elements ^int bit-depth]

  clojure.lang.Counted
  (count [this] my-count)

  clojure.lang.Seqable
  ;; Returns [item weight] pairs for the packed positions.
  (seq [this] (map vector (take my-count elements) (take my-count masses)))

  Transientable
  (asTransient [this tv] (LinearDistribution. tv my-count (obsolete-double) (aclone ^doubles masses) (aclone ^objects elements) bit-depth))
  (is_my_transient [this tv] (identical? tv transientVersion))
  (is_transient [this] (not (nil? transientVersion)))

  InPlaceUpdatableDistribution
  (delete! [this x]
          (set! mass (obsolete-double))
          ;; Moves the last item into the freed position so the array stays packed, which changes
          ;; the order of the items.
          (loop [i 0]
            (let [elt (aget ^objects elements i)]
              (if (= x elt)
                (let [last-index (- my-count 1)
                      last-elt (aget ^objects elements last-index)
                      last-mass (aget ^doubles masses last-index)]
                  (aset ^objects elements i last-elt)
                  (aset ^doubles masses i last-mass)
                  (aset ^objects elements last-index nil)
                  (aset ^doubles masses last-index 0.0)
                  (set! my-count (- my-count 1))
                  this)
                (recur (+ i 1))))))
  ;; The hash is not needed for a linear scan.
  (delete! [this x hash-code] (.delete! ^InPlaceUpdatableDistribution this x))

  (insert! [this x m]
          (if (= my-count (alength ^objects elements))
            ;; Handoff to a HashNode if bit-depth is < 32, otherwise double size
            (let [dist
                  ;; While hash bits remain, the items move into a hash node at this same depth,
                  ;; which rehashes each one; otherwise the array is doubled. The new node keeps
                  ;; this node's tag, so the same edit still owns it.
                  (if (valid-level? bit-depth)
                    (HashNodeDistribution. transientVersion bit-depth 0 0.0 (double-array (block-size) 0.0) (make-array Object (block-size)))
                    (LinearDistribution. transientVersion 0 0.0 (double-array (* 2 (alength ^objects elements)) 0.0) (make-array Object (* 2 (alength ^objects elements))) bit-depth))]
              (loop [i 0]
                (if (not= i my-count)
                  (do
                    (.insert! ^InPlaceUpdatableDistribution dist (aget ^objects elements i) (aget ^doubles masses i))
                    (recur (+ i 1))))
                )
              ;; The new node is returned rather than `this`, so callers have to store the result
              ;; of insert!.
              (.insert! ^InPlaceUpdatableDistribution dist x m))
            (do
              (set! mass (obsolete-double))
              (loop [i 0]
                (if (= i my-count)      ;; because this is a linear structure, if we have not found it yet and i == my-count
                  (do                   ;; we know its not there and we are past the end of the DistVector
                    (if (< m 0.0)
                      (throw (Exception. (str "insert a negative weighht in Linear distribution: " m)))
                      nil)
                    (aset ^doubles masses my-count m)
                    (aset ^objects elements my-count x)
                    (set! my-count (+ my-count 1))
                    this)
                  (let [elt (aget ^objects elements i)]
                    ;; An item already present has m added to its weight, so a negative m lowers
                    ;; the weight, and a total of zero removes the item; for example 1.5 plus -1.5
                    ;; gives 0.0 and deletes it.
                    (if (= x elt)
                      (let [m' (+ (aget ^doubles masses i) m)]
                        (if (zero? m')
                          (.delete! ^InPlaceUpdatableDistribution this x)
                          (do
                            (aset ^doubles masses i m')
                            this)))
                      (recur (+ i 1)))))))))
  (insert! [this x hash-code m] (.insert! ^InPlaceUpdatableDistribution this x m))

  AtomicDistribution
  ;; Same running-total walk as the hash node. Weights here are stored directly, so they are never
  ;; stale.
  (atomicDraw [this r]
               (loop [i 0
                      cumulated-masses (aget ^doubles masses 0)]
                 (if (< r cumulated-masses)
                   (aget ^objects elements i)
                   (recur (+ i 1) (+ cumulated-masses
                                     (aget ^doubles masses (+ i 1)))))))
  (atomicMass [this]
               (if (= mass (obsolete-double))
                 (loop [i 0
                        partial-mass 0.0]
                   ;; Only the packed positions are summed.
                   (if (= i my-count)
                     (do
                       (set! mass partial-mass)
                       partial-mass)
                     (recur (+ i 1) (+ partial-mass (aget ^doubles masses i)))))
                 mass))

  clojure.lang.IPersistentCollection
  clojure.lang.ITransientCollection
  (persistent [this]
              (PersistentDistribution. this)))

(defn linear-distribution [tv count mass masses elements depth]
  (LinearDistribution. tv count mass masses elements (int depth))
  )

;; Starting point for building a distribution; the first edit creates an eight-slot linear node at
;; bit-depth 0.
(deftype EmptyDistribution []

  clojure.lang.IEditableCollection
  (asTransient [this] (.asTransient ^Transientable this (fresh-transient-version)))

  clojure.lang.Counted
  (count [this] 0)

  clojure.lang.Seqable
  (seq [this] ())

  Transientable
  (asTransient [this tv] (LinearDistribution. tv 0 (obsolete-double) (double-array (linear-threshold) 0.0) (make-array Object (linear-threshold)) 0))
  (is_my_transient [this tv] false)
  (is_transient [this] false)

  AtomicDistribution
  (atomicDraw [this r] (throw (Exception. "Cannot draw from an empty distribution")))
  (atomicMass [this] 0.0)
 )

(def empty-distribution (EmptyDistribution.))

;; Immutable node for one item; any edit first turns it into a six-slot linear node holding that
;; item.
(deftype SingletonDistribution [^double mass elt ^int bit-depth]

  clojure.lang.Counted
  (count [this] 1)

  clojure.lang.Seqable
  (seq [this] (seq [[elt mass]]))

  Transientable
  (asTransient [this tv]
                (.insert!
                 ;; The linear node keeps this node's bit-depth, so a later handoff hashes at the
                 ;; same level.
                 (LinearDistribution. tv 0 (obsolete-double) (double-array (bucket-size) 0.0) (make-array Object (bucket-size)) bit-depth)
                 elt mass))
  (is_my_transient [this tv] false)
  (is_transient [this] false)

  AtomicDistribution
  (atomicDraw [this r] elt)
  (atomicMass [this] mass)

  clojure.lang.IEditableCollection
  (asTransient [this]
               (.asTransient ^Transientable this (fresh-transient-version))))

(defn singleton-distribution [elt ^double mass bd]
  (SingletonDistribution. mass elt (int bd)))

(defn draw
  "Draws in an atomic distribution. If the atomic distribution contains other atomic distribution, then their mass
   in the former have to be their total-mass and draw draws into them"
  [^AtomicDistribution dist]
  ;; r is uniform in [0, mass). While the pick is a HashNodeDistribution, the loop descends with a
  ;; fresh r scaled by that node's own mass. Any other pick gets one last atomicDraw, whose result
  ;; is returned.
  (loop [dist dist
         r (* (.atomicMass dist) (Math/random))]
    (let [^AtomicDistribution res (.atomicDraw dist r)]
      (if (instance? HashNodeDistribution res)
        (recur res (* (.atomicMass res) (Math/random)))
        (.atomicDraw res (* (.atomicMass res) (Math/random)))
        ))))

(defn insert! [^InPlaceUpdatableDistribution x a b]
  ;; A mass of 0.0 returns x unchanged, so no entry is created for it.
  (if (= 0.0 (double b)) x (.insert! x a (double b))))
(defn delete! [^InPlaceUpdatableDistribution x a] (.delete! x a))


(defn insert [x a b]
  ;; Checking zero first avoids a transient round trip that would change nothing.
  (if (= 0.0 (double b)) x (persistent! (insert! (transient x) a b))))
(defn delete [x a] (persistent! (delete! (transient x) a)))

(defmethod print-method PersistentDistribution [x y] (print-method (seq x) y))

(defn mass [^AtomicDistribution dist]
  (.atomicMass dist)
  )

;; Walks the [key mass] pairs of small into a transient of big, so the cost grows with small. It
;; calls .insert! directly, so zero masses are not filtered.
(defn plus [big small]
  (loop [sources (seq small)
         target (transient big)]
    (if (empty? sources)
      (persistent! target)
      (let [[key, mass] (first sources)
            s (rest sources)]
        (recur s (.insert! ^InPlaceUpdatableDistribution target key (double mass)))))))

;; Same walk as plus, but each mass is passed to .insert! negated.
(defn minus [big small]
  (loop [sources (seq small)
         target (transient big)]
    (if (empty? sources)
      (persistent! target)
      (let [[key, mass] (first sources)
            s (rest sources)]
        (recur s (.insert! ^InPlaceUpdatableDistribution target key (- (double mass))))))))

(defn distribution-from-seqable [l]
  ;; Takes first and second of each entry, so maps and seqs of two-element pairs both work.
  (persistent! (reduce #(insert! % (first %2) (second %2)) (transient empty-distribution) (seq l)))
  )

(defn construct-bench [i]
  (time (loop [i (int i)
               dist (transient empty-distribution)]
          ;; Each round inserts two fresh keys of mass 1.0, so i rounds give 2i entries.
          (if-not (zero? i) (recur (dec i) (.insert! ^InPlaceUpdatableDistribution (.insert! ^InPlaceUpdatableDistribution dist [:a (new java.lang.Object)] 1.0) [:b (new java.lang.Object)] 1.0)) (persistent! dist)))))

(defn construct-bench-2 [i]
  (time (loop [i (int i)
               dist (transient (hash-map))]
          ;; The same workload on a plain transient hash-map, as a baseline.
          (if-not (zero? i) (recur (dec i) (assoc! (assoc! dist [:a (new java.lang.Object)] 1.0) [:b (new java.lang.Object)] 1.0)) (persistent! dist)))))

(defn bench [i dist] (let [start (. System (nanoTime))]
             (let [ret (loop [i (int i)
                   a (int 0)
                   b (int 0)]
              ;; Tallies draws whose key starts with :a against all others. With construct-bench's
              ;; equal masses, each should get about half.
              (if-not (zero? i) (let [t (draw dist)]
                               (if (= :a (first t))
                                 (recur (dec i) (inc a) b)
                                 (recur (dec i) a (inc b)))
                               ) (hash-map :a a :b b)))]
      ;; Nanoseconds divided by 1e6 give milliseconds.
      (do (prn (str "Elapsed time: " (/ (double (- (. System (nanoTime)) start)) 1000000.0) " msecs"))
          ret)
      )
    ))

;; Runs 1,000,000 rounds, which builds 2,000,000 entries.
(defn -main [] (construct-bench 1000000))

;; Gives an empty list for nil and a distribution's sequence for a distribution, and otherwise
;; gives x and y as a two-item list.
(fn [x y] (cond
            (nil? x) ()
            (instance? AtomicDistribution x) (seq x)
            true (list x y)))
