package app.listener

/** Implemented by the Application: hands the calculator's view model its injected fields. */
interface CalculatorComponentProvider {
    fun calculatorComponent(): ValueListener
}
