;; Runs the test namespaces listed in the properties file that clojure-maven-plugin passes, and
;; prints the summary with the number of tests run; the exit status counts failures and errors.
(require 'clojure.test)

(when-not *compile-files*
  (let [props (doto (java.util.Properties.)
                (.load (java.io.FileInputStream. ^String (first *command-line-args*))))
        namespaces (for [[k v] props :when (.startsWith ^String k "ns.")] (symbol v))
        _ (apply require namespaces)
        {:keys [test pass fail error]} (apply clojure.test/run-tests namespaces)]
    (shutdown-agents)
    (println (str "Tests run: " test ", Failures: " fail ", Errors: " error ", Skipped: 0"))
    (System/exit (+ fail error))))
