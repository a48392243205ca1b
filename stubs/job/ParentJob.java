/* Stands in for kotlinx.coroutines.Job under the name job.ParentJob; it is the kotlinx interface. */
package job;

public interface ParentJob extends kotlinx.coroutines.Job {
}
