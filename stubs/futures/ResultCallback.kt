// Stand-in for Guava's future callback under the name the first commit uses, joined to it.
package futures

typealias ResultCallback<T> = com.google.common.util.concurrent.FutureCallback<T>
