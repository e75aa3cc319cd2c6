/*
 * Holds a task group's two titles and its incomplete and complete task lists; each task keeps its
 * __typename and an optional task-list fragment.
 */
package app.graphql.fragments

data class TaskListGroupFragment(
  val __typename: String,
  val incompleteTasksTitle: String,
  val completeTasksTitle: String,
  val incompleteTasks: List<IncompleteTask>,
  val completeTasks: List<CompleteTask>,
) {
  data class CompleteTask(
    val __typename: String,
    val taskListFragment: TaskListFragment?,
  )

  data class IncompleteTask(
    val __typename: String,
    val taskListFragment: TaskListFragment?,
  )
}
