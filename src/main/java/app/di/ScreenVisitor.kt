package app.di

/** The screens' injection interface: the code names it app.di.ScreenVisitor, it stands as di.Visitor. */
typealias ScreenVisitor = di.Visitor
