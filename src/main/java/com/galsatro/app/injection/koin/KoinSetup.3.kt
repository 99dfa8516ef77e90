package com.galsatro.app.injection.koin

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each module wraps a declaration defined elsewhere; these values must be loaded into Koin before
 * any of their definitions are resolved.
 */
val managerModule: Module = module(moduleDeclaration = managerModuleDeclaration)
val apiModule: Module = module(moduleDeclaration = apiModuleDeclaration)
val networkModule: Module = module(moduleDeclaration = networkModuleDeclaration)
val utilityModule: Module = module(moduleDeclaration = utilityModuleDeclaration)
