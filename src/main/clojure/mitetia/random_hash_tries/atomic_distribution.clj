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

(import 'mitetia.random_hash_tries.atomic_distribution.TransientVersion)

(definterface Transientable
              (asTransient [x])
              (is_transient [])
              (is_my_transient [x]))

(defn fresh-transient-version []
  (TransientVersion.)
      )

(definterface InPlaceUpdatableDistribution
              (insert! [key ^double mass])
              (insert! [key ^int index ^double mass])
              (delete! [key])
              (delete! [key ^int index]))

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

(import 'mitetia.random_hash_tries.atomic_distribution.PersistentDistribution)

(def persistent-disribution-class PersistentDistribution)

(import 'mitetia.random_hash_tries.atomic_distribution.HashNodeDistribution)
(import 'mitetia.random_hash_tries.atomic_distribution.LinearDistribution)

(defn linear-distribution [tv count mass masses elements depth]
  (LinearDistribution. tv count mass masses elements (int depth))
  )

(import 'mitetia.random_hash_tries.atomic_distribution.EmptyDistribution)

(def empty-distribution (EmptyDistribution.))

(import 'mitetia.random_hash_tries.atomic_distribution.SingletonDistribution)

(defn singleton-distribution [elt ^double mass ^int bd]
  (let [double-value (double mass)]
    (SingletonDistribution. double-value elt (int bd))
    ))

(defn draw
  "Draws in an atomic distribution. If the atomic distribution contains other atomic distribution, then their mass
   in the former have to be their total-mass and draw draws into them"
  [^AtomicDistribution dist]
  ;; r is uniform in [0, mass). While the pick is a HashNodeDistribution, the loop descends with a
  ;; fresh r scaled by that node's own mass. Any other pick gets one last atomicDraw, whose result
  ;; is returned.
  (loop [dist dist
         r (double (* (.atomicMass dist) (Math/random)))]
    (let [^AtomicDistribution res (.atomicDraw dist r)]
      (if (instance? HashNodeDistribution res)
        (recur res (* (double (.atomicMass res)) (double (Math/random))))
        (.atomicDraw res (* (double (.atomicMass res)) (double (Math/random))))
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
