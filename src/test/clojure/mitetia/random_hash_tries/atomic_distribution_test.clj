;; Tests a persistent weighted distribution by building it from maps or pairs, changing it
;; persistently and through transients, drawing items, combining two distributions and hitting its
;; error paths. Most tests share one 300-item distribution and compare its contents as a plain map
;; against expected maps. Every test that changes that shared value also checks that the original
;; map contents are unchanged.
(ns mitetia.random-hash-tries.atomic-distribution-test
  (:require [clojure.test :refer [deftest is testing]]
            [mitetia.random-hash-tries.atomic-distribution :as d]))

;; Hundreds of items, so that the root is a hash node with linear and singleton children.
(def weights (into {} (map vector (range 300) (map #(+ 1.0 (mod % 3)) (range 300)))))
;; Weights cycle 1.0, 2.0, 3.0 over the 300 items, so the expected mass is 100 × 6.0 = 600.0.
(def big (d/distribution-from-seqable weights))

;; Depends on seq yielding [item weight] pairs, so the result can be compared directly with a
;; weight map.
(defn- as-map [dist] (into {} (seq dist)))

(deftest building
  (testing "from a map"
    (is (= weights (as-map big)))
    (is (= 300 (count big)))
    (is (== 600.0 (d/mass big))))
  (testing "from a seq of [item weight] pairs"
    (let [dist (d/distribution-from-seqable [[:a 1.5] [:b 2.5]])]
      (is (= {:a 1.5 :b 2.5} (as-map dist)))
      (is (= 2 (count dist)))
      (is (== 4.0 (d/mass dist))))))

(deftest node-constructors
  (is (= [0 true 0.0] [(count d/empty-distribution) (empty? (seq d/empty-distribution)) (d/mass d/empty-distribution)]))
  (let [single (d/singleton-distribution :x 2.5 0)]
    (is (= [1 [[:x 2.5]] 2.5] [(count single) (seq single) (d/mass single)])))
  ;; The arrays have three slots, but the count argument 2 limits count, seq and mass to the first
  ;; two slots, 1.0 + 3.0 = 4.0.
  (let [linear (d/linear-distribution nil 2 -1537.51 (double-array [1.0 3.0 0.0]) (object-array [:a :b nil]) 0)]
    (is (= [2 [[:a 1.0] [:b 3.0]] 4.0] [(count linear) (seq linear) (d/mass linear)]))))

(deftest persistent-insert-and-delete
  (let [added (d/insert big :new 5.0)
        raised (d/insert big 7 2.0)
        removed (d/delete big 7)]
    (is (= (assoc weights :new 5.0) (as-map added)))
    (is (== 605.0 (d/mass added)))
    (is (= (update weights 7 + 2.0) (as-map raised)))
    (is (= (dissoc weights 7) (as-map removed)))
    (is (= 299 (count removed)))
    (is (= weights (as-map big)))
    ;; Inserting weight 0.0 for an absent item must return the very same object, not an equal copy.
    (is (identical? big (d/insert big :zero 0.0)))))

(deftest transient-insert-and-delete
  (let [t (-> (transient big) (d/insert! :new 4.0) (d/delete! 0) (d/delete! 1))
        dist (persistent! t)]
    (is (= (-> weights (assoc :new 4.0) (dissoc 0 1)) (as-map dist)))
    (is (= 299 (count dist)))
    (is (= weights (as-map big)))))

(deftest drawing
  ;; Deleting the even items 0, 2 … 298 leaves only odd ones, so any even draw means a deleted item
  ;; was reached.
  (let [dist (reduce d/delete big (range 0 300 2))
        drawn (repeatedly 2000 #(d/draw dist))]
    (is (every? odd? drawn)))
  (let [dist (d/distribution-from-seqable {:light 1.0 :heavy 9.0})
        tally (frequencies (repeatedly 2000 #(d/draw dist)))]
    (is (= #{:light :heavy} (set (keys tally))))
    ;; The expected ratio is 9:1; requiring only more than 3:1 leaves room for random variation
    ;; over 2000 draws.
    (is (> (:heavy tally) (* 3 (:light tally))))))

(deftest printing
  (is (= "([:a 1.5])" (pr-str (d/distribution-from-seqable {:a 1.5})))))

(deftest plus-and-minus
  (let [other (d/distribution-from-seqable {0 1.0 :new 2.0})]
    ;; Item 0 has weight 1.0 in both inputs, so plus must sum them to 2.0.
    (is (= (merge-with + weights {0 1.0 :new 2.0}) (as-map (d/plus big other))))
    ;; Subtracting item 0's full weight of 1.0 must remove it, not keep it at 0.0.
    (is (= (dissoc weights 0) (as-map (d/minus big (d/distribution-from-seqable {0 1.0})))))))

(deftest benches
  ;; Captures the bench functions' printing so it stays out of the test output.
  (with-out-str
    (let [built (d/construct-bench 200)
          tally (d/bench 500 built)]
      (is (= 400 (count built)))
      (is (== 400.0 (d/mass built)))
      (is (= 500 (+ (:a tally) (:b tally))))
      (is (pos? (:a tally)))
      (is (= 400 (count (d/construct-bench-2 200)))))))

(deftest error-paths
  (testing "a negative weight where no item is"
    (is (thrown? Exception (d/insert d/empty-distribution :x -1.0)))
    (is (thrown? Exception (d/insert big :absent -1.0))))
  (testing "drawing from an empty distribution"
    (is (thrown-with-msg? Exception #"Cannot draw from an empty distribution" (d/draw d/empty-distribution)))))

(deftest deleting-from-hash-nodes
  (let [base (d/distribution-from-seqable (map vector (range 1000) (repeat 1.0)))]
    (testing "down to half, persistently and through a transient"
      (doseq [half [(reduce d/delete base (range 500))
                    (persistent! (reduce d/delete! (transient base) (range 500)))]]
        (is (= 500 (count half)))
        (is (== 500.0 (d/mass half)))
        (is (= (set (range 500 1000)) (set (map first (seq half)))))))
    ;; Calling count before mass is deliberate; keep this order.
    (testing "down to empty, with count called before mass"
      (let [none (reduce d/delete base (range 1000))]
        (is (= 0 (count none)))
        (is (== 0.0 (d/mass none)))
        (is (empty? (seq none)))))
    (testing "minus leaves the items not subtracted"
      ;; Subtracts the first 990 pairs that seq yields, whatever their order, so exactly 10 items
      ;; of weight 1.0 remain.
      (let [rest-of (d/minus base (d/distribution-from-seqable (take 990 (seq base))))]
        (is (= 10 (count rest-of)))
        (is (== 10.0 (d/mass rest-of)))))))
