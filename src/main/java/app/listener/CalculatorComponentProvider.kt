package app.listener

import calculator.loan.ui.LoanCalculatorViewModel

/** Implemented by the Application: hands the calculator's view model its injected fields. */
interface CalculatorComponentProvider {
    fun calculatorComponent(): CalculatorComponent
}

interface CalculatorComponent {
    fun inject(viewModel: LoanCalculatorViewModel)
}
